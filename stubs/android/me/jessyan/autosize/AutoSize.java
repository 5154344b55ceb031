// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: sets the density so that the design width in dp fills the screen width.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init((Application) context.getApplicationContext());
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        // Only the design width is used here; the library can also adapt by design height and set
        // subunits, which this stub skips.
        int designWidth = config.getDesignWidthInDp();
        if (designWidth > 0) {
            DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
            float density = (float) system.widthPixels / designWidth;
            float scaledDensity = density * (system.scaledDensity / system.density);
            apply(activity.getResources().getDisplayMetrics(), density, scaledDensity);
            if (config.getApplication() != null) {
                apply(config.getApplication().getResources().getDisplayMetrics(), density, scaledDensity);
            }
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
