package unnamed;

import java.util.List;

/** Called once an experiments request has ended, with the experiment ids it was made for. */
public interface ResultCallback3 {
    void onResult(List<String> experimentIds);
}
