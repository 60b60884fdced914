/*
 * Holds an ordered list of AnimationEntry records and answers lookups over them. Numeric lookups
 * all go through resolve, which folds the applicable entries into one value using a static
 * Resolver: amount sums, flags ORs, priority and maxOffset keep the maximum, and weight keeps the
 * largest set weight. Entries whose key TargetMatcher.isValid accepts act as wildcards for every
 * key, while the rest must match the looked-up key. findTarget and pickTarget instead choose a
 * Target by each entry's scale, using isEligible to exclude entries, and add stores copies so
 * merge and addAll never keep an entry equal to one already held.
 */
package app.anim.host.ranking;

import app.anim.host.animation.Animation;
import app.anim.host.target.TargetMatcher;
import app.anim.host.target.model.Target;
import java.util.ArrayList;
import java.util.List;

public class AnimationEntries {
    /**
     * Kept in insertion order, which matters: findTarget returns the first match and pickTarget
     * lets later entries replace earlier ones.
     */
    public List<AnimationEntry> animations=new ArrayList<>();
    /**
     * Null arguments are dropped by add, and an empty argument list gives an empty collection.
     */
    public static AnimationEntries merge(AnimationEntry... hs){
        AnimationEntries ld=new AnimationEntries();
        for (AnimationEntry h : hs){
            ld.add(h);
        }
        return ld;
    }

    /**
     * Used by pickTarget to let a later entry replace the current choice; with a null a, any
     * non-null b counts as different.
     */
    public static boolean isDifferent(AnimationEntry a,AnimationEntry b){
        if(a == null){
            return b != null;
        }
        // When a is non-null, b must be non-null too. This returns true only when a's key is valid
        // and b's is not.
        return TargetMatcher.isValid(a.key) && !TargetMatcher.isValid(b.key);
    }

    /**
     * True when a's key is not valid and does not match b; findTarget and pickTarget skip entries
     * for which this is true, so wildcard-keyed entries are never excluded here.
     */
    public static boolean isEligible(AnimationEntry a, Animation b){
        if(TargetMatcher.isValid(a.key)){
            return false;
        }
        return !TargetMatcher.isSameKey(a.key, b);
    }

    /**
     * For example, Integer 5 and Integer 5 count as the same here, while Integer 5 and Long 5 do
     * not.
     */
    public final boolean isSameValue(Object a, Object b){
        // Values are compared by class and toString, not equals. Both arguments must be non-null.
        if(a.getClass() != b.getClass()){
            return false;
        }

        return a.toString().equals(b.toString());
    }

    /**
     * Largest hasOffset among applicable entries, starting from 0, so all-negative values give 0.
     */
    public long lookupLong(Object owner,Animation key){
        return resolve(owner,key,maxOffset,(long)0).longValue();
    }
    /**
     * OR of the flags of applicable entries, or 0 when none apply.
     */
    public long lookupFlags(Object owner,Animation key){
        return  resolve(owner,key,flags,(long)0).longValue();
    }
    /**
     * Sums amounts from a start of 0: entries with amounts 3 and 4 give 7.
     */
    public static Resolver<Long> amount = new Resolver<Long>() {
        @Override
        public Long apply(AnimationEntry target, Animation property, Long value) {
            return value + target.amount;
        }
    };
    public static Resolver<Integer> priority = new Resolver<Integer>() {
        @Override
        public Integer apply(AnimationEntry target, Animation property, Integer value) {
            // The start value is 0, so negative priorities never win.
            return Math.max(value,target.priority);
        }
    };
    /**
     * Highest priority among applicable entries, or 0 when none apply.
     */
    public int lookupInt(Object owner,Animation key){
        return resolve(owner,key,priority,0).intValue();
    }
    public static Resolver<Long> flags = new Resolver<Long>() {
        @Override
        public Long apply(AnimationEntry target, Animation property, Long value) {
            // Flags accumulate by OR, so 0b01 and 0b10 give 0b11.
            return value | target.flags;
        }
    };
    public static Resolver<Float> weight = new Resolver<Float>() {
        @Override
        public Float apply(AnimationEntry target, Animation property, Float value) {
            // Float.MAX_VALUE means unset on both sides. An unset entry is ignored, and the first
            // set weight replaces the default. For example, MAX, then 0.5, then 0.2 gives 0.5.
            if(target.weight == Float.MAX_VALUE){
                return value;
            }

            if(value == Float.MAX_VALUE){
                return target.weight;
            }
            return Math.max(value,target.weight);
        }
    };
    /**
     * Keeps the largest hasOffset seen; like the other resolvers here, it ignores the property
     * argument.
     */
    public static Resolver<Long> maxOffset = new Resolver<Long>() {
        @Override
        public Long apply(AnimationEntry target, Animation property, Long value) {
            return Math.max(value,target.hasOffset);
        }
    };

    /**
     * Returns Float.MAX_VALUE when no applicable entry has a set weight.
     */
    public float lookupFloat(Object owner, Animation key){
        return resolve(owner,key,weight,
                (float)Float.MAX_VALUE)
                .floatValue();
    }

    /**
     * Folds every entry into the result in list order. Entries whose key passes
     * TargetMatcher.isValid apply to every lookup and get a null property. Other entries apply
     * only when their key matches the given key.
     */
    public final <T>T resolve(Object owner, Animation key, Resolver<T> resolver, T defaultValue){
        // With no entries, or none applicable, the default comes back unchanged.
        T result=defaultValue;

        for(AnimationEntry cmd : animations){
            // entries whose owner matches the given owner are skipped
            if(owner != null && cmd.owner != null){
                // The outer test guarantees the non-null arguments isSameValue needs; a null owner
                // on either side means the entry is never skipped.
                if(isSameValue(cmd.owner,owner)){
                    continue;
                }
            }

            // Wildcards are checked first, so an entry whose key is both valid and equal to key
            // still gets a null property.
            if(TargetMatcher.isValid(cmd.key)){
                result=resolver.apply(cmd,null,result);
            }else if(TargetMatcher.isSameKey(cmd.key,key)){
                result=resolver.apply(cmd,key,result);
            }
        }
        return result;
    }

    /**
     * Each call gets the running value and returns the next one; resolve seeds it with the
     * caller's default.
     */
    public interface Resolver<T>{
        T apply(AnimationEntry target, Animation property, T value);
    }

    /**
     * Returns the target of the first eligible entry whose nonzero scale lies in the range, or
     * null; with from 0 and to 1, a scale of 1 matches and 0.0001 matches, but 0 never does.
     */
    public Target findTarget(Animation key,double from,double to){
        for(AnimationEntry cmd : animations){
            if(cmd.target == null || cmd.scale == 0){
                continue;
            }

            if(isEligible(cmd,key)){
                continue;
            }

            // The range is (from, to], so the lower bound is exclusive. The first matching entry
            // in list order wins.
            if(cmd.scale > from && cmd.scale <= to){
                return cmd.target;
            }
        }
        return null;
    }
    /**
     * Null is ignored; every entry passes through add, so it is copied and entries equal to stored
     * ones are dropped.
     */
    public void addAll(AnimationEntries ld){
        if(ld == null){
            return;
        }
        for (AnimationEntry h : ld.animations){
            add(h);
        }
    }
    public AnimationEntry getFirst() {
        // Throws IndexOutOfBoundsException when the list is empty.
        return animations.get(0);
    }
    public void add(AnimationEntry cmd){
        if(cmd == null) {
            return;
        }

        // Duplicates are checked against the stored entries, and a new AnimationEntry built from
        // cmd is stored.
        if(animations.contains(cmd)){
            return;
        }

        animations.add(new AnimationEntry(cmd));
    }
    /**
     * Considers only entries with a target and a scale of zero or less, skipping ineligible ones;
     * the first such entry is taken and later ones may replace it.
     */
    public Target pickTarget(Animation key){
        Target target=null;
        AnimationEntry first=null;
        for(AnimationEntry cmd : animations){
            if(cmd.target == null){
                continue;
            }
            if(cmd.scale > 0){
                continue;
            }

                if(isEligible(cmd,key)){
                    continue;
                }

            // A later entry replaces the chosen one when its target value is valid or when
            // isDifferent holds.
            if(target == null || isDifferent(first,cmd) || Target.isValid(cmd.target.value)){
                target=cmd.target;
                first=cmd;
            }
        }
        // Never returns null. When nothing matches, the result is TargetMatcher.EMPTY.
        return (target == null ? TargetMatcher.EMPTY : target);
    }
    /**
     * Sum of amount over the applicable entries, starting from 0.
     */
    public long lookupLongOffset(Object owner,Animation key){
        return resolve(owner,key,amount,(long)0);
    }
}
