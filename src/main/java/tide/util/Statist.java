/*
 * Declares an indexed set of float factors that callers rate and query.
 */
package tide.util;

public interface Statist
{
    public int size();
    public float getFactor( int index );
    void rate( int index );
    void rateHit(int index);
    public int getHighestFactorIndex();
    public float getWeigh();
}
