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
        assertArrayEquals(new Object[] {"a", "b"}, d_2.a(list));
        assertSame(d_2.a, d_2.a(List.of()));

        String[] room = {"x", "x", "x", "x"};
        assertSame(room, d_2.a(list, room));
        assertArrayEquals(new String[] {"a", "b", null, "x"}, room);

        Object[] grown = d_2.a(List.of("a", "b", "c"), new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"a", "b", "c"}, grown);

        assertThrows(NullPointerException.class, () -> d_2.a(list, null));
    }
}
