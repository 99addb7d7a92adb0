package tms.zipptork;

public final class MainActivity extends TauriActivity {
    public static int initMarker;
    public volatile boolean imeVisible;
}
