package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Builds the app's popups: the builder's options (dismiss on back / outside touch) are attached to
 * a popup view, which the caller then shows; and a full-screen viewer for one image.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static class DialogBuilder extends XPopup.Builder {

        private final Context context;

        public DialogBuilder(Context context) {
            super(context);
            this.context = context;
        }

        public DialogBuilder setDismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed(dismiss);
            return this;
        }

        public DialogBuilder setDismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside(dismiss);
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            dismissOnTouchOutside(cancel);
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            dismissOnBackPressed(cancelable);
            dismissOnTouchOutside(cancelable);
            return this;
        }

        public BasePopupView setPopup(BasePopupView popup) {
            return asCustom(popup);
        }

        public BasePopupView setContent(BasePopupView popup) {
            return asCustom(popup);
        }

        public BasePopupView setView(BasePopupView popup) {
            return asCustom(popup);
        }

        public BasePopupView attachPopup(BasePopupView popup) {
            return asCustom(popup);
        }

        public BasePopupView attach(BasePopupView popup) {
            return asCustom(popup);
        }

        /** A popup showing the image at url full size; the source view only starts it. */
        public BasePopupView imageViewer(ImageView source, String url, PreviewImageLoader loader) {
            return asCustom(new ImageViewerPopup(context, url, loader));
        }
    }

    public static class Builder extends DialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }

    static class ImageViewerPopup extends BasePopupView {
        private final String url;
        private final PreviewImageLoader loader;

        ImageViewerPopup(Context context, String url, PreviewImageLoader loader) {
            super(context);
            this.url = url;
            this.loader = loader;
        }

        @Override
        protected void addInnerContent() {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> dismiss());
            ((ViewGroup) getPopupContentView()).addView(image, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            loader.loadImage(0, url, image);
        }
    }
}
