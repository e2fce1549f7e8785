package o1;

/** Told which position of a row of choices was selected. */
public interface NumberPickListener {
    void onSelected(int position);
}
