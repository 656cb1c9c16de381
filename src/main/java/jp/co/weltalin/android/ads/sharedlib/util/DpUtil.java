package jp.co.weltalin.android.ads.sharedlib.util;

import android.content.Context;

public final class DpUtil {


    /**
     * dpをpxに変換する.
     * @param context context
     * @param dp dp
     * @return px 変換後のpx値。変換に失敗した場合、-1を返す。
     */
    public static int dpToPx(Context context, int dp) {
        // 0以下のdpはpxに変換しない
        if (dp <= 0) {
            // 変換に失敗した値を返す
            return -1;
        }

        float density = context.getResources().getDisplayMetrics().density;

        if (Float.compare(density, 0f) <= 0) {
            // 変換に失敗した値を返す
            return -1;
        }

        // The cast truncates: 3 dp at density 1.5 gives 4, and 1 dp at 0.75 gives 0.
        int result = (int) (dp * density);
        return result;
    }

    private DpUtil() {
        //NeedNotToDo
    }

}
