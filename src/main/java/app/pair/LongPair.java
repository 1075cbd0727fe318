/*
 * Holds two mutable long values together as one Serializable object.
 */
package app.pair;

import java.io.Serializable;

public class LongPair implements Serializable {
    public long i1,i2;

    public LongPair(long i1, long i2){
        this.i1=i1;
        this.i2=i2;
    }
}
