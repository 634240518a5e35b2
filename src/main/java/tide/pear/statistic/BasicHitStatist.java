/*
 * A statist whose bins change only on hits: rate() does nothing. rateHit decays every bin and
 * bumps the hit bin, then rescales weigh by how far this hit lies from the previous hit.
 */
package tide.pear.statistic;

import tide.util.Utils;

public class BasicHitStatist extends BasicStatist {
  private int hitIndex = - 1;
  /**
   * Scratch array of size entries that rateHitVersion2 reuses for bins scaled to the peak.
   */
  private float[] temp;
  public BasicHitStatist(int size, float weigh) {
    super(size, weigh);
    temp = new float[size];
  }
  public BasicHitStatist(int size, float weigh , float weight) {
    super(size, weigh , weight);
    temp = new float[size];
  }
  public void rate(int index) {
  }
  public void rateHit(int index) {
      rateHitVersion1(index);
  }
  public void rateHitVersion2(int index) {
    if (index >= 0 && index < factors.length) {
      // 统计当前判定位置的被击率
      float maxFactor = factors[Utils.maxValueIndex(factors)];
      if (maxFactor > 0) {
        for (int i = 0; i < size; i++) {
          temp[i] = factors[i] / maxFactor;
        }
        // Neighbours count with weight halving per bin of distance; the total is then halved
        // again.
        float avFactor = getAvFactor(temp ,index) / 2;

        // For example, avFactor 0 multiplies weigh by 4, and avFactor 3/7 leaves it unchanged.
        float turn = (3 + 1) / (1 + 7 * avFactor);

        weigh *= turn;
      }
      for (int i = 0; i < factors.length; i++) {
        factors[i] *= (1 - weight);
      }
      factors[index] += weight;

    }
  }
  private float getAvFactor(float[] fs , int index) {
    float factor = 0;
    for (int i = 0; i < fs.length; i++) {
      factor +=  fs[i] / (float)Math.pow(2, Math.abs(index - i));
    }
    return factor;
  }

  public void rateHitVersion1(int index) {
    if (index >= 0 && index < factors.length) {
      for (int i = 0; i < factors.length; i++) {
        factors[i] *= (1 - weight);
      }
      factors[index] += weight;
      if (hitIndex >= 0){
        // For example, with size 31, a repeat of the same bin gives 2, which halves weigh; a hit
        // 10 bins away gives 62/101 ≈ 0.61, which raises weigh about 1.6 times.
        double weighChange = (2f * size /
                              (size + 7f * Math.abs(hitIndex - index)));
        weigh /= weighChange;
      }
      // hitIndex starts at -1, so the first hit only records its bin.
      hitIndex = index;
    }
  }

}
