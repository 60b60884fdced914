/*
 * Routes animation events from a host to a chain of listener nodes. bindListeners and setListeners
 * build the chain behind a dummy head node, mPart. Each node holds a listener, the tag it is bound
 * to, an optional target filter and an optional event filter. The public dispatch methods map to
 * action codes 0 to 8, and each code picks one entry of dispatchers. dispatchEvent stores the
 * events in a requirement kept per tag and per action, and runAction walks the chain with the
 * matching dispatcher, one action in flight at a time through mCurrentAction and pending.
 */
package app.anim.host.dispatch;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

import app.anim.host.AnimationHost;
import app.anim.host.listener.Listener;
import app.anim.host.listener.ListenerGroup;
import app.anim.host.state.AppState;
import app.anim.host.util.ChooseCoverEvent;
import app.anim.host.util.Debug;
import app.anim.host.util.NodeUtil;
import app.anim.host.value.AnimationHostBase;
import app.anim.host.value.AnimationValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps a linked list of listener parts and dispatches the events collected per tag and action to them.
 *
 * An action is run at once when no other action is being handled; otherwise it is queued
 * and run after the current one.
 */
public class ListenerNotifier {
    /**
     * Scratch list used only inside bindListeners to remember which listeners already had a node.
     */
    public List<ChooseProcessListener> updated_listeners = new ArrayList<>();

    //holds currently handled animation event
    public PendingAction mCurrentAction;

    //holds part categorized events
    public ArrayMap<Object, SparseArray<ActionRequirement>> pendingEvents;

    //Linked list of animation parts
    public static class Node {
        /**
         * Back link. The first real node points at mPart, so removeFromHost can always relink
         * through previous.
         */
        public Node previous;
        public Node next;
        /**
         * Target filter: flushTo gives an action to this node only when this is null or equals the
         * action's target.
         */
        public Object animation;
        /**
         * Event filter copied from the binding; in EventDispatcher.add a null filter lets every
         * event through.
         */
        public AnimationValue[] animator;
        /**
         * Tag the node is bound to; removeFromHost unlinks the node only when this equals the
         * action's tag.
         */
        public Object value;
        /**
         * The listener that receives every dispatch made for this node.
         */
        public ChooseProcessListener update;
    }
    /**
     * Dummy head with no listener. Real nodes start at mPart.next, which is why size and flushTo
     * step forward before looking at a node.
     */
    public Node mPart;

    //actions queued while another action is being handled
    public ConcurrentLinkedQueue<PendingAction> pending = new ConcurrentLinkedQueue<>();

    /**
     * Host whose name appears in the setListeners debug log.
     */
    public final AnimationHost mCls;

    //model
    public static class ActionRequirement {
        /**
         * Keeps insertion order, and add keeps each event at most once.
         */
        public ConcurrentLinkedQueue<ChooseBookEvent> events;

        public ActionRequirement() {
            events = new ConcurrentLinkedQueue<>();
        }

        public void add(ChooseBookEvent event) {
            // Duplicates are found with equals, so adding costs a scan of the queue.
            if (!events.contains(event)) {
                events.add(event);
            }
        }

        /**
         * Every event goes through add, so duplicates, whether inside events or already queued,
         * are skipped.
         */
        public void dispatchAll(Collection<ChooseBookEvent> events) {
            for (final ChooseBookEvent event : events) {
                add(event);
            }
        }
    }

    /**
     * Base dispatcher: add filters a collection by the node's event filter, then dispatch delivers
     * what is left.
     */
    public static abstract class EventDispatcher {

        public List<ChooseBookEvent> collected = new ArrayList<>();

        /**
         * events is the requirement's whole queue as flushTo passes it, not only the events added
         * by the latest call.
         */
        public void add(Node part, Object toTag, Collection<ChooseBookEvent> events) {
            // When animator is null, the loop below passes every event through.
            if (NodeUtil.contains (part.animator)) {
                dispatch(part, toTag, events);
            } else {
                //filter out if unused by target part
                for (ChooseBookEvent event : events) {
                    if (part.animator != null
                            && !NodeUtil.contains (part.animator, event.value)) {
                        continue;
                    }

                    // collected is one list shared by all calls to this scheduler. It is cleared
                    // after dispatch, so dispatch must not keep a reference to it.
                    collected.add(event);
                }
                dispatch(part, toTag, collected);
                collected.clear();
            }
        }

        public abstract void dispatch (Node part, Object toTag, Collection<ChooseBookEvent> events);
    }

    // dispatch one by one.
    public abstract static class OneByOneDispatcher extends EventDispatcher {

        @Override
        public void dispatch(Node part, Object toTag, Collection<ChooseBookEvent> events) {
            for (ChooseBookEvent event:events) {
                dispatchOne (part, toTag, event);
            }
        }

        /**
         * Called once per event, in the collection's iteration order.
         */
        public abstract void dispatchOne (Node part, Object toTag, ChooseBookEvent event);
    }

    /**
     * The unlinked node keeps its own links, so a walk standing on it, like the one in flushTo,
     * still reaches the nodes after it. An unbound node or another tag leaves the chain unchanged.
     */
    public static void removeFromHost(Node part, Object toTag) {
        // Only nodes whose value was set by dispatchListener(Node, Object, Listener) may reach
        // here, since a null value throws.
        if (part.value.equals (toTag)) {
            //link part peers together
            part.previous.next = part.next;
            if (part.next != null) {
                part.next.previous = part.previous;
            }
        }
    }

    public static void handleEvent(Node part, Object toTag, ChooseBookEvent val) {
        dispatchTo (part, toTag, val);
    }

    /**
     * This two-argument form unlinks; the three-argument instance method of the same name rebinds
     * instead.
     */
    public static void dispatchListener(Node part, Object toTag) {
        removeFromHost(part, toTag);
    }

    /**
     * Delivers one event in two calls: dispatchInitial always, then dispatchValue with the event's
     * listener for AnimationHostBase values, or dispatchPlain with its animator for any other
     * value.
     */
    public static void dispatchTo(Node part, Object toTag, ChooseBookEvent event) {
        ChooseProcessListener update = part.update;

        //first dispatch the initial state
        update.dispatchInitial (toTag, event.value, event.getAnimator(), event.isActive);
        if (event.value instanceof AnimationHostBase) {
            update.dispatchValue (toTag, (AnimationHostBase)event.value, event.getListener(), event.value2, event.isActive);
        } else {
            update.dispatchPlain (toTag, event.value, event.getAnimator(), event.value2, event.isActive);
        }
    }

    //dispatchers: one per action
    public static EventDispatcher[] dispatchers = new EventDispatcher[] {
            new EventDispatcher() { // 0 clear
                // Action 0 (clear) passes only the tag to dispatchAll; the events are filtered but
                // never read here.
                @Override
                public void dispatch (Node part, Object toTag, Collection<ChooseBookEvent> events) {
                    part.update.dispatchAll (toTag);
                }
            },
            new OneByOneDispatcher() { // 1 default
                // Action 1 (dispatchDefault) hands each event to updateListener.
                @Override
                public void dispatchOne(Node part, Object toTag, ChooseBookEvent event) {
                    part.update.updateListener (toTag, event);
                }
            },
            new OneByOneDispatcher() { // 2 update
                @Override
                public void dispatchOne(Node part, Object toTag, ChooseBookEvent event) {
                    // Active events reach the part only when their requirement equals the current
                    // app state. Inactive events always do.
                    if (event.isActive) {
                        if (event.requirement == AppState.getInstance().getState()) {
                            handleEvent(part, toTag, event);
                        }
                    } else {
                        handleEvent(part, toTag, event);
                    }
                }
            },
            new EventDispatcher() { //3 dispatchAll
                // Action 3 passes the filtered collection in one call, so the listener sees all
                // the events together.
                @Override
                public void dispatch (Node part, Object toTag, Collection<ChooseBookEvent> events) {
                    part.update.dispatchCollection (toTag, events);
                }
            },
            new OneByOneDispatcher() { //4 dispatchCollection
                @Override
                public void dispatchOne(Node part, Object toTag, ChooseBookEvent event) {
                    // The event must be active, neither removed nor cancelled, and match the app
                    // state.
                    if (!event.isActive) return;
                    if (event.isRemoved || event.isCancelled) return;
                    if (event.requirement != AppState.getInstance().getState()) return;

                    part.update.dispatchFrame (toTag, event);
                }
            },
            new OneByOneDispatcher() { //5 dispatchFrame
                // Action 5 delivers every event with none of the checks that action 4 makes.
                @Override
                public void dispatchOne(Node part, Object toTag, ChooseBookEvent event) {
                    part.update.dispatchFrame (toTag, event);
                }
            },
            new OneByOneDispatcher() { //6 dispatchValue
                // Action 6 (dispatchValue) maps to the listener's dispatchSingle.
                @Override
                public void dispatchOne(Node part, Object toTag, ChooseBookEvent event) {
                    part.update.dispatchSingle (toTag, event);
                }
            },

            new EventDispatcher() { //7 dispatchRemove
                @Override
                public void dispatch(Node part, Object toTag, Collection<ChooseBookEvent> events) {
                    // The listener is notified first, then the node is unlinked if it is bound to
                    // this tag.
                    part.update.dispatchRemove (toTag);
                    dispatchListener (part, toTag);
                }
            },
            new EventDispatcher() { //8 hide
                // Action 8 (hide) clears the listener for the tag, then unlinks the node the same
                // way action 7 does.
                @Override
                public void dispatch(Node part, Object toTag, Collection<ChooseBookEvent> events) {
                    part.update.clear (toTag);
                    dispatchListener (part, toTag);
                }
            },
    };

    /**
     * Data model class.
     */
    public static class PendingAction {
        /**
         * -1 means unset. The dispatch methods in this class always replace it through setTarget
         * with a code from 0 to 8.
         */
        public int action = -1;
        public Object target;

        public void setTarget(Object target, int action) {
            this.target = target;
            this.action = action;
        }

        public boolean matches(Object toTag, int action) {
            // A null target never matches, and the default action of -1 matches only action -1.
            return target != null && this.action == action && target.equals(toTag);
        }
    }

    /**
     * Starts with only the dummy head, so size is 0 and dispatchEvent drops everything until
     * listeners are bound.
     */
    public ListenerNotifier(AnimationHost cls) {
        mCls = cls;
        pendingEvents = new ArrayMap<> ();
        mPart = new Node();
    }

    /**
     * Walks the whole chain on every call, and dispatchEvent calls it for every event.
     */
    public final int size() {
        int size = 0;
        Node part = mPart;
        while ((part = part.next) != null) ++size;
        return size;
    }

    //collects the events for the tag and action, then runs the action at once
    //or queues it when another action is being handled.
    public final void dispatchEvent(int action, Object target, ChooseBookEvent event, Collection<ChooseBookEvent> events) {
        // Events sent while the list is empty are dropped, not stored for later parts.
        if (size() == 0) return;

        // Events are stored before deciding whether to run or queue, so a queued action later
        // finds them in the same requirement.
        final ActionRequirement requirement = obtainRequirement (action, target);
        // A non-null events collection wins and event is then ignored. With both null, as for
        // actions 0, 7 and 8, only the requirement is created.
        if (events != null) {
            requirement.dispatchAll (events);
        } else if (event != null) {
            requirement.add (event);
        }

        //run now if no action is being handled
        if (mCurrentAction == null) {
            // The action is marked current before it runs, so any dispatchEvent call made from
            // inside a listener is queued instead of nesting.
            mCurrentAction = newAction(action, target);
            runAction(mCurrentAction);
            // This is cleared before flushPending, which sets mCurrentAction again for each queued
            // action so nested calls keep queuing.
            mCurrentAction = null;

            // A call matching the current tag and action adds its events to the shared requirement
            // but queues nothing.
            flushPending();
        } else if (!mCurrentAction.matches(target, action)) {
            //go through all pending
            for (PendingAction act:pending) {
                // At most one pending action per tag and action pair. Its events already sit in
                // the shared requirement, so a second entry would add nothing.
                if (act.matches (target, action)) {
                    return;
                }
            }

            pending.add(newAction(action, target));
        }
    }
    /**
     * Each wrapper below fixes one action code: clear 0, dispatchDefault 1, dispatchUpdate 2,
     * dispatchAll 3, dispatchCollection 4, dispatchFrame 5, dispatchValue 6, dispatchRemove 7,
     * hide 8.
     */
    public void clear(Object toTag) {
        dispatchEvent (0, toTag, null, null);
    }

    public void dispatchFrame(Object toTag, ChooseBookEvent event) {
        dispatchEvent (5, toTag, event, null);
    }

    public void dispatchDefault(Object toTag, ChooseBookEvent event) {
        dispatchEvent (1, toTag, event, null);
    }

    public void dispatchValue(Object toTag, ChooseBookEvent event) {
        dispatchEvent (6, toTag, event, null);
    }

    /**
     * A null list still runs or queues the action, using whatever the requirement already holds.
     */
    public void dispatchUpdate(Object toTag, List<ChooseBookEvent> events) {
        dispatchEvent (2, toTag, null, events);
    }

    public void dispatchCollection(Object toTag, List<ChooseBookEvent> events) {
        dispatchEvent (4, toTag, null, events);
    }

    public void dispatchAll(Object toTag, List<ChooseBookEvent> events) {
        dispatchEvent (3, toTag, null, events);
    }

    public void hide(Object toTag) {
        dispatchEvent (8, toTag, null, null);
    }

    public void dispatchRemove(Object toTag) {
        dispatchEvent (7, toTag, null, null);
    }

    /**
     * Binds each Listener in the group to toTag in group order; each one can rebind existing nodes
     * and append new ones.
     */
    public boolean setListeners(Object toTag, ListenerGroup group) {
        for (Listener listener : group.listeners) {
            bindListeners (toTag, listener);
        }

        // The logged count is the size of the whole chain, not the number of listeners just bound.
        if (Debug.isEnabled()) {
            Debug.log(new StringBuilder()
                    .append("setListeners for ")
                    .append (mCls.getName()).toString(), "toTag = " + toTag, "listeners = " + size());
        }

        // This is true if any part exists at all, whatever tag it is bound to.
        return mPart.next != null;
    }

    /**
     * Looks the requirement up again instead of taking it from dispatchEvent, so a queued action
     * also sees events added after it was queued.
     */
    public final void runAction(PendingAction cmd) {
        if (cmd != null) {
            ActionRequirement requirement = obtainRequirement(cmd.action, cmd.target);

            //run through all dispatchers
            flushTo (cmd.target, cmd.action, requirement);

            ChooseCoverEvent.pending(cmd);
        }
    }

    /**
     * Drains in FIFO order. Actions queued while draining also run before it returns, because the
     * loop checks isEmpty again each time.
     */
    public final void flushPending() {
        PendingAction action;
        while (!pending.isEmpty()) {
            action = pending.poll();
            //one at a time
            if ((mCurrentAction = action) != null) {
                runAction(action);
                mCurrentAction = null;
            }
        }
    }

    /**
     * dispatcher is the action code used as an index into dispatchers, so a code outside 0 to 8
     * throws ArrayIndexOutOfBoundsException. Nodes are visited head to tail, in binding order.
     */
    public final void flushTo(Object target, int dispatcher, ActionRequirement requirement) {
        Node part = mPart;
        while ((part = part.next) != null) {
            // A part with a null animation receives actions for every target.
            if (part.animation == null || part.animation.equals(target)) {
                dispatchers[dispatcher].add(part, target, requirement.events);
            }
        }

        // The events go to ChooseCoverEvent.pending only after every matching node has seen them.
        ChooseCoverEvent.pending(requirement.events);
    }

    /**
     * The object comes from ChooseCoverEvent.hideAnimator instead of a constructor, then gets its
     * target and action.
     */
    public final PendingAction newAction(int action, Object target) {
        PendingAction cmd = ChooseCoverEvent.hideAnimator(PendingAction.class);
        cmd.setTarget(target, action);
        return cmd;
    }

    public final ActionRequirement obtainRequirement(int action, Object toTag) {
        // Requirements are created lazily, first per tag and then per action code. Repeated calls
        // return the same instance, so events accumulate.
        SparseArray<ActionRequirement> requirements = pendingEvents.get(toTag);
        if (requirements == null) {
            requirements = new SparseArray<>();
            pendingEvents.put(toTag, requirements);
        }
        ActionRequirement requirement = requirements.get(action);
        if (requirement == null) {
            requirement = new ActionRequirement();
            requirements.put(action, requirement);
        }
        return requirement;
    }

    /**
     * Rebinds the nodes whose listener is in the binding, then appends nodes for its other
     * listeners, keeping a single chain. An empty binding returns at once and leaves every node as
     * it is.
     */
    public final void bindListeners(Object toTag, Listener binding) {
        if (binding.listeners.isEmpty()) return;

        Node part = mPart;
        Node next;
        while ((next = part.next) != null) {
            // Existing nodes for listeners in the binding are rebound to this tag. Nodes for other
            // listeners are left as they are.
            if (binding.listeners.contains(next.update)) {
                updated_listeners.add(next.update);
                dispatchListener (next, toTag, binding);
            }

            // After the loop, part is the last node, so new nodes append at the tail.
            part = next;
        }

        //now the non existing ones
        for (ChooseProcessListener listener : binding.listeners) {
            // Only listeners found in the existing list are recorded, so a listener named twice in
            // the binding and not yet in the list is appended twice.
            if (updated_listeners.contains(listener)) continue;

            //add new
            next = new Node();
            next.update = listener;
            dispatchListener(next, toTag, binding);

            //append as new last part
            next.previous = part;
            part.next = next;
            part = next;
        }

        // updated_listeners is scratch state shared across calls and must be empty on entry.
        updated_listeners.clear();

    }

    public final void dispatchListener(Node part, Object toTag, Listener binding) {
        // This rebinds the node's tag, target filter and event filter. It does not link or unlink
        // the node.
        part.value = toTag;
        part.animation = binding.animator;
        part.animator = binding.dispatchers;
    }
}
