/*
 * Mutable holder pairing a long timestamp with an int count.
 */
package app.kv.callback;

public final class Revision {
    public long timestamp = 0;
    public int count = 0;
    public Revision(long t,int c){
        this.timestamp = t;
        this.count = c;
    }
}
