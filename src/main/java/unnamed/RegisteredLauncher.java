/*
 * Launcher bound to one key in a ResultRegistry. launch looks up the key's code in the registry,
 * marks the key as launched, and asks the registry to start the launch with the stored contract
 * and the input. unregister drops the key from the registry. Both type branches run the same steps
 * on the same fields.
 */
package unnamed;

import java.util.ArrayList;

public final class RegisteredLauncher extends ResultLauncher {
    public final ResultRegistry registry;
    public final String key;
    public final ej1 contract;
    public final byte type;

    public RegisteredLauncher(ResultRegistry activityResultRegistry, String str, ej1 contract, byte type) {
        super();
        this.type = type;
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = contract;
    }

    @Override
    public final void launch(Object obj) {
        switch (this.type) {
            case 0: {
                ResultRegistry activityResultRegistry = this.registry;
                String str = this.key;
                ej1 contract = this.contract;
                ArrayList arrayList = activityResultRegistry.launchedKeys;
                Object mCode = activityResultRegistry.keyToCode.get(str);
                // An unregistered key has no code, so instead of launching, launch fails through
                // ErrorHelper.fail with the contract and input in the message.
                if (mCode != null) {
                    int code = ((Number) mCode).intValue();
                    // The key is recorded as launched before onLaunch runs, so it is already in
                    // the list during that call.
                    arrayList.add(str);
                    try {
                        activityResultRegistry.onLaunch(code, contract, obj);
                        return;
                    } catch (Exception e) {
                        // If onLaunch throws, the mark is undone and the same exception is
                        // rethrown, so a failed launch leaves no entry of its own in launchedKeys.
                        // ArrayList.remove drops only the first match, so a key launched twice
                        // keeps its other entry.
                        arrayList.remove(str);
                        throw e;
                    }
                } else {
                    ErrorHelper.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                            " and input ", obj,
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                return;
            }
            default: {
                ResultRegistry activityResultRegistry2 = this.registry;
                String str2 = this.key;
                ej1 contract2 = this.contract;
                ArrayList arrayList2 = activityResultRegistry2.launchedKeys;
                Object mCode2 = activityResultRegistry2.keyToCode.get(str2);
                if (mCode2 != null) {
                    int code2 = ((Number) mCode2).intValue();
                    arrayList2.add(str2);
                    try {
                        activityResultRegistry2.onLaunch(code2, contract2, obj);
                        return;
                    } catch (Exception e2) {
                        arrayList2.remove(str2);
                        throw e2;
                    }
                } else {
                    ErrorHelper.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract2,
                            " and input ", obj,
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                return;
            }
        }
    }

    /**
     * Passes this launcher's key to the registry.
     */
    public void unregister() {
        this.registry.unregister(this.key);
    }
}
