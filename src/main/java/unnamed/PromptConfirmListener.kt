/*
 * Click handler for a JavaScript prompt dialog: it closes the dialog, then confirms the prompt
 * with the field's text.
 */
package unnamed

import android.content.DialogInterface
import android.webkit.JsPromptResult
import android.widget.EditText

/**
 * Подтверждение prompt(): возвращает содержимое поля EditText, обрезанное по краям.
 */
class PromptConfirmListener(
    val input: EditText,
    val result: JsPromptResult,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Trimming removes every character up to and including space, control characters too; an
        // empty field confirms an empty string.
        result.confirm(input.text.toString().trim { it <= ' ' })
    }
}
