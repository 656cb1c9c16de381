/*
 * Adapts three callback interfaces to one Block that receives a Boolean. For bundle results, the
 * type byte selects which boolean key is read. For activity-style results, every type reports
 * whether resultCode is -1, the value of Activity.RESULT_OK.
 */
package unnamed;

import android.os.Bundle;

import com.mapbox.common.location.GoogleDeviceLocationProvider;

public final class CallbackAdapter2 implements ValueConsumer, Consumer2, BundleResultListener {
    public final byte type;
    public final Block callback;

    public CallbackAdapter2(Block block, byte b) {
        this.type = b;
        this.callback = block;
    }

    @Override
    public void onDelivered(Object obj) {
        GoogleDeviceLocationProvider.c(this.callback, obj);
    }

    @Override
    public void onBundleReceived(Bundle bundle, String str) {
        byte type = this.type;
        Block block = this.callback;
        // Type 0 reads KEY_AGREED and every other type reads KEY_RESULT. A missing key reads as
        // false. A null request key throws before the callback is invoked.
        switch (type) {
            case 0:
                str.getClass();
                block.invoke(Boolean.valueOf(bundle.getBoolean("KEY_AGREED")));
                return;
            case 1:
                str.getClass();
                block.invoke(Boolean.valueOf(bundle.getBoolean("KEY_RESULT")));
                return;
            default:
                str.getClass();
                block.invoke(Boolean.valueOf(bundle.getBoolean("KEY_RESULT")));
                return;
        }
    }

    @Override
    public void onResult(Object obj) {
        boolean isOk = false;
        byte type = this.type;
        Block block = this.callback;
        // Casting assumes a ResultWrapper; any other object throws ClassCastException before the
        // callback runs.
        ResultWrapper resultWrapper = (ResultWrapper) obj;
        switch (type) {
            case 2:
                resultWrapper.getClass();
                block.invoke(Boolean.valueOf(resultWrapper.resultCode == -1));
                break;
            case 5:
                resultWrapper.getClass();
                block.invoke(Boolean.valueOf(resultWrapper.resultCode == -1));
                break;
            case 6:
                resultWrapper.getClass();
                block.invoke(Boolean.valueOf(resultWrapper.resultCode == -1));
                break;
            default:
                resultWrapper.getClass();
                if (resultWrapper.resultCode == -1) {
                    isOk = true;
                }
                block.invoke(Boolean.valueOf(isOk));
                break;
        }
    }
}
