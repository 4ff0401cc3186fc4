package com.prilerio.eval.data.source.local

import androidx.room.TypeConverter
import com.prilerio.eval.RtSectionConverter
import com.prilerio.eval.data.AttemptQuestion
import com.prilerio.eval.data.AttemptQuestionConverter
import com.prilerio.eval.data.Report
import com.prilerio.eval.data.RtSection
import com.prilerio.eval.data.SectionConverter
import com.prilerio.eval.data.Sections
import com.prilerio.eval.data.source.ReportConverter

/**
 * The Room type converters of EvalDatabase, one pair for each non-plain column type of its
 * entities (Test.sections, Attempt.questionList, Attempt.result, RtTest.sections). Each pair hands
 * over to the converter that TestsDao_Impl uses for that column, so both store the same JSON.
 */
class EvalTypeConverters {
    /**
     * Room creates this class itself through its no-argument constructor, so the delegates must be
     * built here without arguments.
     */
    private val sectionConverter = SectionConverter()
    private val attemptQuestionConverter = AttemptQuestionConverter()
    private val reportConverter = ReportConverter()
    private val rtSectionConverter = RtSectionConverter()

    @TypeConverter
    fun fromSections(sections: List<Sections>?): String? = sectionConverter.fromSectionDetailList(sections)

    @TypeConverter
    fun toSections(sections: String?): List<Sections>? = sectionConverter.toSectionDetailList(sections)

    /**
     * Declared non-null: these two never write SQL NULL into questionList or result, even though
     * both columns allow it.
     */
    @TypeConverter
    fun fromAttemptQuestions(questionList: ArrayList<AttemptQuestion>?): String =
        attemptQuestionConverter.fromQuestionList(questionList)

    @TypeConverter
    fun toAttemptQuestions(questionList: String?): ArrayList<AttemptQuestion>? =
        attemptQuestionConverter.toQuestionList(questionList)

    @TypeConverter
    fun fromReport(report: Report?): String = reportConverter.fromAnsList(report)

    @TypeConverter
    fun toReport(report: String?): Report? = reportConverter.toAnsList(report)

    /**
     * Room picks the pair by exact type, so List<RtSection> never goes through the Sections
     * converter.
     */
    @TypeConverter
    fun fromRtSections(sections: List<RtSection>?): String? = rtSectionConverter.fromSectionDetailList(sections)

    @TypeConverter
    fun toRtSections(sections: String?): List<RtSection>? = rtSectionConverter.toSectionDetailList(sections)
}
