/* Stand-in for androidx.activity's ActivityResultLauncher: launches its contract's request (a or launch) and unregisters (b). */
package unnamed;

public final class g2 {
    final ActivityResultRegistry registry;
    final String key;
    final int requestCode;
    final ContractHolder contract;

    g2(ActivityResultRegistry registry, String key, int requestCode, ContractHolder contract) {
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    public void a(Object input) {
        launch(input);
    }

    public void launch(Object input) {
        registry.launch(this, input);
    }

    public void b() {
        registry.unregister(key);
    }
}
