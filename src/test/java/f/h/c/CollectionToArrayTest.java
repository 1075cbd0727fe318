/*
 * Unit test of CollectionToArray's two toArray forms. Without an array, elements are copied into a
 * new Object array, and an empty collection gives the shared EMPTY. Given an array with room, that
 * same array is filled, the slot after the last element is nulled and later slots are kept; a
 * shorter array leads to a new array of the same component type. A null array throws
 * NullPointerException.
 */
package f.h.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {
    @Test
    public void copiesIntoANewArrayTheSharedEmptyOneOrTheCallersArray() {
        List<String> list = List.of("a", "b");
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArray.toArray(list));
        assertSame(CollectionToArray.EMPTY, CollectionToArray.toArray(List.of()));

        String[] room = {"x", "x", "x", "x"};
        assertSame(room, CollectionToArray.toArray(list, room));
        // Two elements in a four-slot array give a, b, then null at index 2, while index 3 keeps
        // its "x".
        assertArrayEquals(new String[] {"a", "b", null, "x"}, room);

        Object[] grown = CollectionToArray.toArray(List.of("a", "b", "c"), new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"a", "b", "c"}, grown);

        assertThrows(NullPointerException.class, () -> CollectionToArray.toArray(list, null));
    }
}
