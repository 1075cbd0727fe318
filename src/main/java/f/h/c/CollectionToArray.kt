/*
 * Copies a collection into an array when its size may change during iteration: the reported size
 * only sizes the first array, and the iterator decides how many elements end up in the result. The
 * second form reuses the caller's array when it is large enough, otherwise makes one of the same
 * component type. Both grow when the iterator outruns the array and trim or null-mark when it
 * stops early.
 */
package f.h.c

import java.util.Arrays

object CollectionToArray {
    /**
     * This is the shared empty result, returned for every empty collection.
     */
    @JvmField
    val EMPTY = arrayOf<Any>()

    // Copies the collection into a new array, growing or trimming it if the
    // collection's size changes while it is being iterated
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<*> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }
        val iterator = collection.iterator()
        // Size and iterator can disagree when the collection changes during the copy. The iterator
        // decides.
        if (!iterator.hasNext()) {
            return EMPTY
        }
        // A reported size of 2 with three elements arriving fills two slots, grows to (2 * 3 + 1)
        // ushr 1 = 3, stores the third and returns that 3-slot array.
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                // The array is exactly full and the iterator is done, so no trimming copy is
                // needed.
                if (!iterator.hasNext()) {
                    return result
                }
                // Growth is by about half. For example, i = 10 gives 31 ushr 1 = 15.
                var cap = (i * 3 + 1) ushr 1
                // When i * 3 + 1 overflows, ushr keeps the value non-negative, but it can drop to
                // i or below. The capacity is then pinned at MAX_VALUE - 2, and the copy fails
                // once that is full.
                if (cap <= i) {
                    // overflow
                    if (i >= Integer.MAX_VALUE - 2) {
                        // With MAX_VALUE - 2 elements read no larger array can be made, so the
                        // copy stops here.
                        throw OutOfMemoryError()
                    }
                    cap = Integer.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, cap)
            } else if (!iterator.hasNext()) {
                // The collection shrank, so the result is trimmed to the elements actually read.
                return Arrays.copyOf(result, i)
            }
        }
    }

    // Same as above, but fills the given array when it is large enough,
    // otherwise a new array of the same component type
    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        // A null array throws even when the collection is empty.
        if (array == null) {
            throw NullPointerException()
        }
        var array2: Array<Any?> = array
        val size = collection.size
        if (size == 0) {
            if (array2.isNotEmpty()) {
                // A null at index 0 marks an empty result inside the caller's array.
                array2[0] = null
            }
            return array2
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array2.isNotEmpty()) {
                array2[0] = null
            }
            return array2
        }
        // When the reported size fits, the caller's array is filled in place; a 5-slot String
        // array given 3 elements keeps its identity.
        var result = if (size <= array2.size) {
            array2
        } else {
            // The new array keeps the caller's component type, so a String[] target yields a
            // String[].
            java.lang.reflect.Array.newInstance(array2.javaClass.componentType, size) as Array<Any?>
        }

        var i = 0
        while (true) {
            // Once the array grows, Arrays.copyOf keeps the runtime component type, so a String
            // array stays a String array.
            result!![i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    // An array filled exactly is returned as is, with no null marker.
                    array2 = result
                    return array2
                }
                var cap = (i * 3 + 1) ushr 1
                if (cap <= i) {
                    // overflow
                    if (i >= Integer.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    cap = Integer.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, cap)
            } else if (!iterator.hasNext()) {
                if (result === array2) {
                    // The null after the last element marks the end when the caller's array had
                    // spare room.
                    array2[i] = null //mark the end
                    return array2
                }
                // A new or grown array is trimmed to the i elements read; reported size 4 with
                // only two elements read gives a 2-slot copy.
                array2 = Arrays.copyOf(result, i)
                return array2
            }
        }
    }

}
