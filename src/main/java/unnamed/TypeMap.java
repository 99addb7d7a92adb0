/*
 * Hash table from type keys to handlers, built once from a source's entry map, with lookups by
 * JavaType or by Class. Each bucket is the head of a singly linked chain. The table size is a
 * power of two, so an index is a hash masked with mask. Entries flagged typed are skipped by both
 * lookups.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.util.TypeKey;

import java.util.Map;

public final class TypeMap
{
    public final int mask;
    public final Bucket[] buckets;
    
    public TypeMap(final TypeMapSource source) {
        final EntryMap map = (EntryMap) source.entries;
        int size = map.backing.size();
        // Maps of up to 64 entries aim for twice the entry count, larger ones for 1.25 times. For
        // example, 40 entries target 80 and 100 entries target 125, and both end with capacity 128
        // and mask 127.
        int target = size <= 64 ? size << 1 : size + (size >> 2);
        int capacity;
        // Smallest power of two, at least 8, that reaches the target size.
        for (capacity = 8; capacity < target; capacity <<= 1) {
        }
        this.mask = capacity - 1;
        final Bucket[] buckets = new Bucket[capacity];
        for (final Object item : (Iterable) map.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            final TypeKey key = (TypeKey) entry.getKey();
            final JsonSerializer handler = (JsonSerializer) entry.getValue();
            int index = key.hashCode() & this.mask;
            // Each new entry is prepended to its chain, so the entry inserted last sits at the
            // head.
            buckets[index] = new Bucket(buckets[index], key, handler);
        }
        this.buckets = buckets;
    }
    
    public final JsonSerializer forInfo(final JavaType scopeInfo) {
        // This index masks hashCode() - 1, while forClass masks the class name's hash directly.
        int index = scopeInfo.hashCode() - 1 & this.mask;
        Bucket bucket = this.buckets[index];
        if (bucket != null) {
            // The head of the chain is checked first. The loop then moves past typed or non-equal
            // entries and returns null at the end of the chain.
            if (!bucket.typed && scopeInfo.equals((JavaType) bucket.info)) {
                return (JsonSerializer) bucket.value;
            }
            do {
                bucket = (Bucket) bucket.next;
                if (bucket == null) {
                    return null;
                }
            } while (bucket.typed || !scopeInfo.equals((JavaType) bucket.info));
            return (JsonSerializer) bucket.value;
        }
        return null;
    }
    
    public final JsonSerializer forClass(final Class clazz) {
        int index = clazz.getName().hashCode() & this.mask;
        Bucket bucket = this.buckets[index];
        if (bucket != null) {
            // Classes are compared by identity, so a class with the same name from another class
            // loader does not match.
            if ((Class) bucket.cls == clazz && !bucket.typed) {
                return (JsonSerializer) bucket.value;
            }
            do {
                bucket = (Bucket) bucket.next;
                if (bucket == null) {
                    return null;
                }
            } while ((Class) bucket.cls != clazz || bucket.typed);
            return (JsonSerializer) bucket.value;
        }
        return null;
    }
}
