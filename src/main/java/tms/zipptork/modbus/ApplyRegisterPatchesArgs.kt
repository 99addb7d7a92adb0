/* Arguments of applyRegisterPatches: the patches, each checked by ModbusRegisterPatchArgs. */
package tms.zipptork.modbus

import app.tauri.annotation.InvokeArg

@InvokeArg
class ApplyRegisterPatchesArgs {
    var patches: List<ModbusRegisterPatchArgs> = emptyList()
}
