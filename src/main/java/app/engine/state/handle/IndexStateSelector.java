/*
 * Switches a state style between an INIT state and a TARGET state that carries an index. choose
 * animates back to INIT when given initIndex, and otherwise writes the index into TARGET under
 * indexAttribute before animating there, always appending defaultConfig to the caller's configs.
 * The first choose call snaps to INIT without animating, and release drops the state style, after
 * which choose only returns this.
 */
package app.engine.state.handle;

import app.engine.state.IndexSelector;
import app.engine.state.attribute.Attribute;
import app.engine.state.config.TransitionConfig;
import app.engine.state.util.ArrayUtil;
import app.engine.state.util.EaseUtil;

public class IndexStateSelector extends StyleBase implements IndexSelector {
    public enum State {
        INIT, TARGET
    }

    public TransitionConfig defaultConfig;
    public Attribute indexAttribute;
    /**
     * Index that maps to INIT; it defaults to 0, so choose(0) returns to INIT unless this is
     * changed.
     */
    public int initIndex;
    public boolean initialized;

    public IndexStateSelector() {
        super();
        defaultConfig = new TransitionConfig();
        defaultConfig.ease = EaseUtil.create(0, 350.0f, 0.9f, 0.86f);
    }

    public IndexSelector choose(int index, TransitionConfig... data) {
        if (stateStyle != null) {
            // 首次使用时先直接切到初始状态
            if (!initialized) {
                // The first call snaps to INIT so the animation that follows starts from a known
                // state.
                initialized = true;
                stateStyle.applyInstantly(State.INIT);
            }
            // The default transition is appended after any caller-supplied configs.
            data = ArrayUtil.merge(data, new TransitionConfig[]{defaultConfig});
            // Choosing the index held in initIndex returns to INIT; any other index is
            // stored under indexAttribute in TARGET before animating.
            if (initIndex == index) {
                stateStyle.animateTo(State.INIT, data);
            } else {
                stateStyle.resolve(State.TARGET).put(indexAttribute, index);
                stateStyle.animateTo(State.TARGET, data);
            }
        }
        return this;
    }

    @Override
    public void release() {
        super.release();
        stateStyle = null;
        initIndex = 0;
    }
}
