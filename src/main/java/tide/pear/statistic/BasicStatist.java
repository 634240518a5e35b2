/*
 * Keeps a decaying histogram of size float bins plus a separate weigh value. rate spreads an
 * observation over a bin and its neighbours. rateHit lifts a bin to the current peak.
 */
package tide.pear.statistic;

import tide.util.Statist;
import tide.util.Utils;

public class BasicStatist implements Statist {
  protected float[] factors;
  protected float weigh;
  protected int size;
  /**
   * Decay rate per rating; 0.006 unless a constructor overrides it.
   */
  protected float weight = 0.006f;
  //初始化
  public BasicStatist(int size, float weigh) {
    this.size = size;
    this.weigh = weigh;
    factors = new float[size];
  }
  public BasicStatist(int size, float weigh , float weight) {
    this.size = size;
    this.weigh = weigh;
    factors = new float[size];
    this.weight = weight;
  }
  public float getFactor(int index) {
    return factors[index];
  }
  public int size() {
    return size;
  }
  public void rate(int index) {
    // Out-of-range indexes are ignored. For example, with weight 0.006 a bin holding 0.5 becomes
    // 0.497 + 0.006 = 0.503, and each neighbour gains 0.003 after decay.
    if (index >= 0 && index < factors.length) {
      for (int i = 0; i < factors.length; i++) {
        factors[i] *= (1 - weight);
      }
      factors[index] += weight;
      if (index + 1 < factors.length)
        factors[index + 1] += weight * 0.5f;
      if (index - 1 >= 0)
        factors[index - 1] += weight * 0.5f;

    }
  }
  public void rateHit(int index) {
    // The peak is read before the range check, so an invalid index leaves the bins untouched.
    int maxVIndex = Utils.maxValueIndex(factors);
    if (index >= 0 && index < factors.length) {
      // The bin copies the peak value, and its neighbours get the peak times (1 - weight), so a
      // hit ties or becomes the best guess.
      factors[index] = factors[maxVIndex];
      if (index - 1 >= 0)
        factors[index - 1] = factors[index] * (1 -
                                              weight);
      if (index + 1 < factors.length)
        factors[index + 1] = factors[index] * (1 -
                                              weight);
    }
  }
  public int getHighestFactorIndex() {
    return Utils.maxValueIndex(factors);
  }

  public float getWeigh() {
    return weigh;
  }
}
