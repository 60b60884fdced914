package ads.app.EditorContext.edit.layer;

import com.calsalix.ddsz.edit.view.HandEditView;

import ads.app.EditorContext.edit.event.ChooseBookEvent;
import ads.app.EditorContext.edit.layer.model.AnimationUpdateListener;

/**
 * Adds nothing to AdHolder; it only passes the constructor arguments through.
 */
public class AdLayer extends AdHolder {
  public AdLayer(AnimationUpdateListener listener, HandEditView view, ChooseBookEvent bookEvent) {
    super(listener, view, bookEvent);
  }
}
