/*
 * Limits an EditText's content as the user types. On each change it first swaps in
 * StringUtils.isValidString's filtered form of the text and stops there. Otherwise it measures the
 * text in GB2312 bytes and, past maxLen, cuts it on a byte boundary, drops a trailing fragment and
 * puts the cursor back. The text is read from the EditText passed to the constructor, not from the
 * callback's argument.
 */
package com.norbelia.wallpaper.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.common.baselib.util.ToastUtil;

import java.io.UnsupportedEncodingException;

public class WatcherText implements TextWatcher {

    /**
     * maxLen counts GB2312 bytes, not characters.
     */
    private int maxLen = 0;
    private EditText editText = null;
    private boolean charNumHanzi;
    
    public WatcherText(int maxLen, EditText editText,boolean charNumHanzi) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.charNumHanzi = charNumHanzi;
    }

    // 编辑框的内容发生改变之前的回调方法
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {
            Editable editable = editText.getText();
            String editStr  = editText.getText().toString();
            String newString = StringUtils.isValidString(editStr);
            if (!newString.equals(editStr)){
                try {
                    editText.setText(newString);
                    // Puts the cursor at the end of the filtered text.
                    editText.setSelection(newString.length());
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
            // In GB2312 an ASCII character takes one byte and a Chinese character two, so three
            // Chinese characters count as 6.
            int len = editable.toString().getBytes("gb2312").length;
            if (len > maxLen) {
                ToastUtil.show("输入字数已达上限");
                // The cursor end is read before setText replaces the content.
                int selEndIndex = Selection.getSelectionEnd(editable);

                // 截取相应长度的字符串，超出长度会产生半个汉字，所以取到一个完整的汉字
                String subStr = this.gbToString(subBytes(editable.toString().getBytes("gb2312"), 0, maxLen)) ;
                String finalStr = subStr.substring(subStr.length()-1);
                boolean isCn = StringUtils.isContainChinese(finalStr);
                boolean isEn = StringUtils.isContainLetters(finalStr);
                // Keeps the last character if StringUtils treats it as Chinese or a letter, or it
                // is a digit; a fragment is dropped. Example: maxLen 5, "ab中文" is 6
                // bytes, the first 5 decode to "ab中" plus a fragment, and the result is "ab中".
                if (isCn || isEn || Character.isDigit(finalStr.charAt(0))){
                    editText.setText(subStr);
                }else{
                    subStr  = subStr.substring(0,subStr.length() - 1);
                    editText.setText(subStr);
                }
                Editable newEditable = editText.getText();
                // The old cursor end is clamped to the new length: a cursor at 6 on text cut to 3
                // lands at 3.
                Selection.setSelection(newEditable, selEndIndex >= newEditable.length() ? newEditable.length() : selEndIndex);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // 取出buffer中从start开始的len个字节
    private byte[] subBytes(byte[] buffer, int start, int len) {

        // len must not exceed buffer.length - start, or arraycopy throws. Here len is maxLen,
        // which is below the byte count.
        byte[] bs = new byte[len];
        System.arraycopy(buffer, start, bs, 0, len);
        return bs;
    }

    // 将subBytes中的byte重新转成字符串,可能出现半个汉字
    private String gbToString(byte[] subBytes) {

        String str = null;
        try {
            // Returns null if the charset is unsupported.
            str = new String(subBytes, "gb2312");
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    // 内容变化之后的回调方法
    @Override
    public void afterTextChanged(Editable s) {
    }
}
