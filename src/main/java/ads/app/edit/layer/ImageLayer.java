/*
 * A subclass that inherits every loading and drawing step from BitmapLayer, so an image is fitted,
 * placed, flipped and drawn the same way.
 */
package ads.app.edit.layer;

import com.calsalix.ddsz.edit.view.HandEditView;

import ads.app.EditorContext.edit.event.ChooseBookEvent;
import ads.app.EditorContext.edit.layer.model.AnimationUpdateListener;

/**
 * Adds nothing to BitmapLayer; it only passes the constructor arguments through.
 */
public class ImageLayer extends BitmapLayer {
  public ImageLayer(AnimationUpdateListener config, HandEditView view, ChooseBookEvent resourceManager) {
    super(config, view, resourceManager);
  }
}
