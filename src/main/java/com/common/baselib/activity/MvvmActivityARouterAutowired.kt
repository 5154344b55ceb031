package com.common.baselib.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this class by its name when injecting into any MvvmActivity subclass: every
// route carries its "args" extra
class `MvvmActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as MvvmActivity<*, *>
        target.args = target.intent.getStringExtra("args")
    }
}
