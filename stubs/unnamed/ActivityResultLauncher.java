/* Stand-in for androidx.activity's ActivityResultLauncher: launches its contract's request and unregisters. */
package unnamed;

public final class ActivityResultLauncher {
    final ActivityResultRegistry registry;
    final String key;
    final int requestCode;
    final ContractHolder contract;

    ActivityResultLauncher(ActivityResultRegistry registry, String key, int requestCode, ContractHolder contract) {
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    public void launch(Object input) {
        registry.launch(this, input);
    }

    public void unregister() {
        registry.unregister(key);
    }
}
