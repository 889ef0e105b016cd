package solletor.ui;

import solletor.algorithm.Algorithm;
import solletor.algorithm.GeneticAlgorithm;
import solletor.algorithm.GuidedLocalSearch;
import solletor.algorithm.HillClimb;
import solletor.algorithm.HillClimbRandomFirstAccept;
import solletor.algorithm.HillClimbRandomRestart;
import solletor.algorithm.RandomTourSearch;
import solletor.algorithm.SimulatedAnnealing;
import solletor.algorithm.TabuSearch;

/**
 * @class AnimationPanelFactory
 *
 * AnimationPanelFactory creates an appropriate panel of
 * type AbstractAnimationPanel based on the type of
 * Algorithm passed to it
 */
public class AnimationPanelFactory {

  /**
   * Private constructor
   *
   */
  private AnimationPanelFactory() {

  }

  /**
   * Returns the appropriate AbstractAnimationPanel for the
   * Algorithm a
   *
   * @param a A subclass of Algorithm
   * @return An AbstractAnimationPanel for the associated algorithm
   */
  public static AbstractAnimationPanel getAnimationPanel(Algorithm a) {

    // a must not be null, since getClass on it would throw NullPointerException. Matching uses
    // exact class equality, not instanceof, so a subclass of any listed algorithm falls through to
    // the default DisplayPanel.
    if (a.getClass() == HillClimb.class) {
      return new HillClimbPanel(a);
    }
    else if (a.getClass() == HillClimbRandomFirstAccept.class) {
      // The first-accept variant shares the plain hill-climb panel, which takes the Algorithm
      // without a cast.
      return new HillClimbPanel(a);
    }
    else if (a.getClass() == RandomTourSearch.class) {
      return new RandomSearchPanel((RandomTourSearch)a);
    }
    else if (a.getClass() == SimulatedAnnealing.class) {
      return new SimulatedAnnealingPanel((SimulatedAnnealing)a);
    }
    else if (a.getClass() == HillClimbRandomRestart.class) {
      return new HillClimbRandomRestartPanel((HillClimbRandomRestart)a);
    }
    else if (a.getClass() == GuidedLocalSearch.class) {
      return new GLSPanel((GuidedLocalSearch)a);
    }
    else if (a.getClass() == TabuSearch.class) {
      return new TabuPanel((TabuSearch)a);
    }
    else if (a.getClass() == GeneticAlgorithm.class) {
      return new GeneticAlgorithmPanel((GeneticAlgorithm)a);
    }
    else
      return new DisplayPanel(a);
  }
}
