/*
 * Handles a tap on a video ad's detail area. If the item has a URL and an onOpenUrl callback is
 * set, the URL is passed to that callback. Then onEvent, if set, receives
 * VideoAdEvent.TAPPED_DETAIL. Both values of the type byte take these same steps.
 */
package unnamed;

public final class TappedDetailAction implements Supplier {
    public final VideoAdController callbacks;
    public final VideoAdItem item;
    public final byte type;

    public TappedDetailAction(VideoAdItem video, VideoAdController callbacks, byte b) {
        this.type = b;
        this.item = video;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                VideoAdItem video = this.item;
                String str = video.url;
                // A null URL skips only the open step, and the event is still sent.
                if (str != null) {
                    Function1 function1 = this.callbacks.onOpenUrl;
                    if (function1 != null) {
                        function1.invoke(str);
                    }
                }
                Function1 function12 = this.callbacks.onEvent;
                if (function12 != null) {
                    function12.invoke(VideoAdEvent.TAPPED_DETAIL);
                }
                // Returns Unit whichever callbacks ran.
                return Unit.INSTANCE;
            }
            default: {
                VideoAdItem video2 = this.item;
                String str2 = video2.url;
                if (str2 != null) {
                    Function1 function13 = this.callbacks.onOpenUrl;
                    if (function13 != null) {
                        function13.invoke(str2);
                    }
                }
                Function1 function14 = this.callbacks.onEvent;
                if (function14 != null) {
                    function14.invoke(VideoAdEvent.TAPPED_DETAIL);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
