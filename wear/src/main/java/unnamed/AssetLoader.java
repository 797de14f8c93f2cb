package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrefen.commons.base.Optional;
import com.google.android.gms.wearable.Asset;

import java.io.InputStream;

/**
 * Reads an asset's picture through the data layer; blocks, so it runs off the main thread.
 */
public class AssetLoader {

  public Optional<Bitmap> loadBitmap(ApiClient apiClient, Asset asset) {
    final InputStream stream = WearableApi.DATA.getFdForAsset(apiClient, asset).await();
    // A disconnected client gives no stream. A picture that cannot be decoded also gives absent.
    if (stream == null) {
      return Optional.absent();
    }
    return Optional.fromNullable(BitmapFactory.decodeStream(stream));
  }
}
