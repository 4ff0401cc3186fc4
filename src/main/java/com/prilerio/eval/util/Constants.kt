/*
 * Holds app-wide constants: server URLs, the Basic-auth username and password, key strings for
 * stored or passed values, question type codes, and enums for roles, test types, test modes and
 * answer outcomes. Members declared plain val are fixed too, but they are read through getters
 * instead of being inlined at compile time like const val.
 */
package com.prilerio.eval.util

object Constants {

    const val baseUrl = "https://eval-server.example/"

    const val localAuthUrl = "https://eval-server.example/"

    /**
     * Evaluates to localAuthUrl followed by "api/", so both URLs share one host.
     */
    const val localEvalUrl = localAuthUrl + "api/"

    const val authUserName = "YOUR_AUTH_USERNAME"
    const val authPassword = "YOUR_AUTH_PASSWORD"

    val PasswordGrantType = "password"
    const val TOKENTYPE = "tokenType"
    const val AUTHTOKEN = "authToken"
    const val TOKENEXP = "tokenExpiry"
    const val TOKENESCOPE = "tokenScope"
    const val SCHOOL_ID = "SCHOOL_ID"
    const val GROUP_CODE = "GROUP_CODE"
    const val BOARD_JSON = "BOARD_JSON"
    val TEST_NAME = "test_name"
    val TEST_DESC = "test_desc"
    val TEST_CHAPTER = "test_chapter"
    val TEST_CREATED = "test_created"
    val TEST_TOPIC = "test_topic"
    val TEST_TIME = "test_time"
    val BOARD_POS = "board_pos"
    val CLASS_POS = "class_pos"
    val SUBJECT_POS = "subject_pos"
    val SUBJECT_NAME = "subject_name"

    const val STUDENT_NAME = "Student_NAME"
    const val STUDENT_ID = "STUDENT_ID"
    const val STUDENT_ADMIT_ID = "STUDENT_ADMIT_ID"

    const val KEY_TEST_ID = "key_test_id"
    const val KEY_TEST_ATTEMPT_ID = "key_attempt_id"

    /**
     * Question kinds are stored and compared as these short strings.
     */
    const val QUESTION_TYPE_MCQ = "MCQ"
    const val QUESTION_TYPE_SCQ = "SCQ"
    const val QUESTION_TYPE_DES = "DES"
    const val PARENT_ID = "PARENT_ID"
    const val TEACHER_ID = "TEACHER_ID"

    //*****UI related************//
    val ACTIVITY_RESULT = "activity_result"
    /**
     * Unlike the key strings around it, this value is an Int.
     */
    val ACTIVITY_DATA = 1212

    val TEST = "current_test"


    const val BOARD = "board"
    const val CLASSNAME = "class_name"
    const val DIVNAME = "div_name"

    const val TESTID = "test_id"

    const val STAFF_NAME = "STAFF_NAME"

    const val MAINTESTATTEMPT = "MAINTESTATTEMPT"


    /**
     * Its value is spelled PRACTISE, so stored or compared values must use that spelling. It
     * differs from the TEST_TYPE.PRACTICE enum name.
     */
    const val PRACTICE = "PRACTISE"

    // role of user
    enum class ROLE_TYPE {
        Teacher, Parent
    }

    enum class TEST_TYPE {
        REVICE,
        PRACTICE,
        MAIN_TEST // for actual test
    }

    enum class TEST_MODE {
        DRAFT, // test editing mode
        PUBLISH // test visible to all students
    }


    enum class ANS_TYPE {
        RIGHT,// RIGTH_ANS
        WRONG, // WRONG_ANS
        UNATTEMPT    // NOT ATTEMTED
    }

    enum class TYPE {
        NONACADEMIC, ACADEMIC
    }
}
