package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The stars chosen for a call: tapping a star lights it and every star before it.
 */
public class RatingState {

  private final List<StarButton> stars = new ArrayList<>();
  private StarButton chosen;

  public RatingState(StarButton none) {
    // Rating starts at the value of none; stars at or below it are lit.
    chosen = none;
  }

  public void addStar(StarButton star) {
    stars.add(star);
    // A star added later is lit to match the current choice.
    star.setLit(star.getValue() <= chosen.getValue());
  }

  public void onStarClicked(int viewId) {
    for (StarButton star : stars) {
      // If no star matches the id, the choice stays; if several match, the last wins.
      if (star.isButton(viewId)) {
        chosen = star;
      }
    }
    for (StarButton star : stars) {
      star.setLit(star.getValue() <= chosen.getValue());
    }
  }

  public int getRating() {
    return chosen.getValue();
  }
}
