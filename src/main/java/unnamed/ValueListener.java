package unnamed;

public interface ValueListener {
    void notifyInt(int n);

    void notifyIndexValue(int index, float value);

    void notifyIndex(int index);
}
