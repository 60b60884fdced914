package app.engine.state.handle;

import app.engine.state.IndexSelector;
import app.engine.state.attribute.Attribute;
import app.engine.state.config.TransitionConfig;
import app.engine.state.util.ArrayUtil;
import app.engine.state.util.EaseUtil;

public class ChooseEvent extends ChooseCoverEvent implements IndexSelector {
    public enum State {
        INIT, TARGET
    }

    public TransitionConfig animator;
    public Attribute hasOffset;
    public int ChooseBookEvent;
    public boolean initialized;

    public ChooseEvent() {
        super();
        animator = new TransitionConfig();
        animator.ease = EaseUtil.create(0, 350.0f, 0.9f, 0.86f);
    }

    public IndexSelector choose(int index, TransitionConfig... data) {
        if (AnimationUtil != null) {
            // 首次使用时先直接切到初始状态
            if (!initialized) {
                // The first call snaps to INIT so the animation that follows starts from a known
                // state.
                initialized = true;
                AnimationUtil.applyInstantly(State.INIT);
            }
            // The default transition is appended after any caller-supplied configs.
            data = ArrayUtil.merge(data, new TransitionConfig[]{animator});
            // Choosing the index held in ChooseBookEvent returns to INIT; any other index is
            // stored under hasOffset in TARGET before animating.
            if (ChooseBookEvent == index) {
                AnimationUtil.animateTo(State.INIT, data);
            } else {
                AnimationUtil.resolve(State.TARGET).put(hasOffset, index);
                AnimationUtil.animateTo(State.TARGET, data);
            }
        }
        return this;
    }

    @Override
    public void release() {
        super.release();
        AnimationUtil = null;
        ChooseBookEvent = 0;
    }
}
