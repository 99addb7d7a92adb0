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

    public KeyComparator(Object obj, byte b) {
        this.mode = b;
        this.key = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Function1 function1 = (Function1) this.key;
                // Mode 0 compares the extracted keys in argument order, giving ascending order.
                return ComparisonsKt.compareValues((Comparable) function1.invoke(obj), (Comparable) function1.invoke(obj2));
            case 1:
                Function1 function12 = (Function1) this.key;
                // Mode 1 swaps the arguments, giving descending order.
                return ComparisonsKt.compareValues((Comparable) function12.invoke(obj2), (Comparable) function12.invoke(obj));
            default:
                // Orders ratios by how close they are to the target ratio, closest first.
                Rational rational = (Rational) obj;
                Rational rational2 = (Rational) obj2;
                Rational rational3 = (Rational) this.key;
                float floatValue = rational.floatValue();
                float floatValue2 = rational3.floatValue();
                // Closeness is the smaller of the two values divided by the larger, always in (0,
                // 1]. For example, target 4/3 (about 1.333) against 16/9 (about 1.778) gives 0.75.
                float f = floatValue > floatValue2 ? floatValue2 / floatValue : floatValue / floatValue2;
                float floatValue3 = rational2.floatValue();
                float floatValue4 = rational3.floatValue();
                // The second argument's closeness is compared against the first's, so a higher
                // closeness sorts earlier. With target 4/3, the ratio 4/3 scores 1.0 and comes
                // before 16/9 at 0.75.
                return Float.compare(floatValue3 > floatValue4 ? floatValue4 / floatValue3 : floatValue3 / floatValue4, f);
        }
    }
}
