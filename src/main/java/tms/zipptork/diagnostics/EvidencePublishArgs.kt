/*
 * The publishEvidence arguments. The ticket names both the evidence folder and the published zip,
 * so it must be one plain path segment.
 */
package tms.zipptork.diagnostics

import app.tauri.annotation.InvokeArg
import unnamed.DebugLog

@InvokeArg
class EvidencePublishArgs {
  var ticket: String = ""

  fun validatedInput(): EvidencePublishInput {
    if (ticket.codePointCount(0, ticket.length) !in 1..128 || ticket == "." || ticket == ".." ||
      ticket.any { it.isISOControl() || it in "<>:\"/\\|?*" }
    ) {
      DebugLog.invalidInput("EVIDENCE_TICKET_INVALID")
    }
    return EvidencePublishInput(ticket)
  }
}

data class EvidencePublishInput(
  val ticket: String,
)
