package tide.pear.statistic;

import java.util.ArrayList;
import java.util.List;

import tide.util.Statist;
import tide.util.Utils;

/**
 * Statist that answers as its members together, each voting with its weigh; ratings go on to every
 * member so each learns by its own rule.
 */
public class CombinStatist implements Statist {
  private List statists = new ArrayList();
  public void add(Statist statist) {
    statists.add(statist);
  }
  public int size() {
    return ((Statist) statists.get(0)).size();
  }
  public float getFactor(int index) {
    // Weighted mean, so a combination keeps its members' scale and may itself be a member.
    float factor = 0;
    for (int i = 0; i < statists.size(); i++) {
      Statist statist = (Statist) statists.get(i);
      factor += statist.getFactor(index) * statist.getWeigh();
    }
    return factor / getWeigh();
  }
  public void rate(int index) {
    for (int i = 0; i < statists.size(); i++) {
      ((Statist) statists.get(i)).rate(index);
    }
  }
  public void rateHit(int index) {
    for (int i = 0; i < statists.size(); i++) {
      ((Statist) statists.get(i)).rateHit(index);
    }
  }
  public int getHighestFactorIndex() {
    float[] factors = new float[size()];
    for (int i = 0; i < factors.length; i++) {
      factors[i] = getFactor(i);
    }
    return Utils.maxValueIndex(factors);
  }
  public float getWeigh() {
    float weigh = 0;
    for (int i = 0; i < statists.size(); i++) {
      weigh += ((Statist) statists.get(i)).getWeigh();
    }
    return weigh;
  }
}
