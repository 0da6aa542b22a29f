/*
 * Resolves font family names to Android Typeface objects and caches them at two levels.
 * typefaceByName holds the raw face for each family, and typefaceByKey holds the face after a
 * family-and-style pair has been styled. getTypeface is the entry point: on a miss it calls
 * loadTypeface, which asks the delegate before falling back to an asset file, and then applyStyle
 * derives any bold or italic variant. Asset files are read through the asset manager of the View
 * passed in as the drawable callback.
 */
package font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;

import java.util.HashMap;
import java.util.Map;

import model.FontKey;

import util.LogUtil;

/**
 * 管理字体
 */
public class FontAssetManager {

  // Share a single fontKey across all uses so that we don't constantly allocate
  public final FontKey<String> fontKey = new FontKey<>();
  public final Map<FontKey<String>, Typeface> typefaceByKey = new HashMap<>();
  public final Map<String, Typeface> typefaceByName = new HashMap<>();

  /**
   * Used only to build the fallback file name, so family "Roboto" becomes "fonts/Roboto.ttf"; a
   * family already in typefaceByName keeps the face loaded earlier even if the extension changes
   * later.
   */
  public String extension = ".ttf";

  @Nullable public FontAssetDelegate delegate;
  public final AssetManager assetManager;

  public FontAssetManager(Drawable.Callback callback, @Nullable FontAssetDelegate delegate) {
    this.delegate = delegate;

    // Only a View gives access to a Context and so to its assets; any other callback leaves
    // assetManager null after logging.
    if (!(callback instanceof View)) {
      LogUtil.e("LottieDrawable must be inside of a view for images to work.");
      assetManager = null;
      return;
    }

    assetManager = ((View)callback).getContext().getAssets();
  }

  public final Typeface loadTypeface(String fontFamily) {
    Typeface typeface = typefaceByName.get(fontFamily);
    if (typeface != null) {
      return typeface;
    }

    // Three sources are tried in order: a Typeface the delegate returns directly, then an asset
    // path the delegate supplies, then the default fonts folder. Each later step runs only while
    // asset is still null.
    Typeface asset = null;
    if (this.delegate != null) {
      asset = this.delegate.fetchFont(fontFamily);
    }

    if (this.delegate != null && asset == null) {
      String path = this.delegate.getFontPath(fontFamily);
      if (path != null) {
        asset = Typeface.createFromAsset(assetManager, path);
      }
    }

    if (asset == null) {
      String fileName = "fonts/" + fontFamily + extension;
      asset = Typeface.createFromAsset(assetManager, fileName);
    }

    typefaceByName.put(fontFamily, asset);
    return asset;
  }

  public Typeface getTypeface(String fontFamily, String style) {
    // The one shared key is overwritten with this pair before the lookup, so no new key object is
    // allocated on each call.
    fontKey.set(fontFamily, style);
    Typeface typeface = typefaceByKey.get(fontKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface ttf = loadTypeface(fontFamily);
    typeface = applyStyle(ttf, style);
    typefaceByKey.put(fontKey, typeface);
    return typeface;
  }

  public final Typeface applyStyle(Typeface typeface, String style) {
    // Matching is by substring, so a style such as "Bold Italic" sets both flags and gives
    // BOLD_ITALIC, while "Regular" gives NORMAL.
    boolean isItalic = style.contains("Italic");
    boolean isBold = style.contains("Bold");

    int typefaceStyle = Typeface.NORMAL;
    if (isItalic && isBold) {
      typefaceStyle = Typeface.BOLD_ITALIC;
    } else if (isItalic) {
      typefaceStyle = Typeface.ITALIC;
    } else if (isBold) {
      typefaceStyle = Typeface.BOLD;
    }

    // Avoids creating a derived face when the loaded one already has the wanted style.
    if (typeface.getStyle() == typefaceStyle) {
      return typeface;
    }

    return Typeface.create(typeface, typefaceStyle);
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setDelegate(@Nullable FontAssetDelegate assetDelegate) {
    this.delegate = assetDelegate;
  }
}
