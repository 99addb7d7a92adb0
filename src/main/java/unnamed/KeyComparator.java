/*
 * Comparator whose mode byte fixes its behaviour. Modes 0 and 1 compare keys extracted by the
 * Function1 held in key, ascending and descending. Any other mode ranks Rational values against a
 * target ratio held in key.
 */
package unnamed;

import android.util.Rational;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class KeyComparator implements Comparator
{
    public final byte mode;
    public final Object key;

    public KeyComparator(Object key, byte mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                Function1 ascendingKeyOf = (Function1) this.key;
                // Mode 0 compares the extracted keys in argument order, giving ascending order.
                return ComparisonsKt.compareValues((Comparable) ascendingKeyOf.invoke(first), (Comparable) ascendingKeyOf.invoke(second));
            case 1:
                Function1 descendingKeyOf = (Function1) this.key;
                // Mode 1 swaps the arguments, giving descending order.
                return ComparisonsKt.compareValues((Comparable) descendingKeyOf.invoke(second), (Comparable) descendingKeyOf.invoke(first));
            default:
                // Orders ratios by how close they are to the target ratio, closest first.
                Rational firstRatio = (Rational) first;
                Rational secondRatio = (Rational) second;
                Rational target = (Rational) this.key;
                float firstValue = firstRatio.floatValue();
                float targetForFirst = target.floatValue();
                // Closeness is the smaller of the two values divided by the larger, always in (0,
                // 1]. For example, target 4/3 (about 1.333) against 16/9 (about 1.778) gives 0.75.
                float firstCloseness = firstValue > targetForFirst ? targetForFirst / firstValue : firstValue / targetForFirst;
                float secondValue = secondRatio.floatValue();
                float targetForSecond = target.floatValue();
                // The second argument's closeness is compared against the first's, so a higher
                // closeness sorts earlier. With target 4/3, the ratio 4/3 scores 1.0 and comes
                // before 16/9 at 0.75.
                return Float.compare(secondValue > targetForSecond ? targetForSecond / secondValue : secondValue / targetForSecond, firstCloseness);
        }
    }
}
