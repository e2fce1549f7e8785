package base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens that are fragments; each may name its title.
 */
public abstract class BaseFragment extends Fragment {
    public String getTitle() {
        return "";
    }
}
