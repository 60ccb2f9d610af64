/*
 * A read-only snapshot of the export form. hasPeriod is stored independently of periodLabel.
 */
package app.moodtracker.export

class ExportState(
    val periodLabel: String,
    val hasPeriod: Boolean,
    val startDate: String,
    val endDate: String
)
