/*
 * Three-level mutable tree in which boards hold classes and classes hold subjects. Each level
 * starts with an empty list, an empty name and a zero id.
 */
package com.prilerio.eval.data

class BoardClassSubjectModel {
    /**
     * Root of the tree. Assigning a new list replaces every board at once.
     */
    var boardList: List<BoardData> = ArrayList()

    class BoardData {
        var boardName = ""
        var boardId = 0
        var classList: List<ClassData> = ArrayList()

        override fun toString(): String {
            // The printed output nests each ClassData, and through it each SubjectData, using
            // their own toString methods.
            return "BoardData(boardName='$boardName', boardId=$boardId, classList=$classList)"
        }
    }

    class ClassData {
        var className = ""
        /**
         * Zero stays the id until it is assigned, so zero can't tell an unset class from a real
         * one.
         */
        var classId = 0
        var subjectList: List<SubjectData> = ArrayList()

        override fun toString(): String {
            return "ClassData(className='$className', classId=$classId, subjectList=$subjectList)"
        }
    }

    class SubjectData {
        var subjectName = ""
        var subjectId = 0

        override fun toString(): String {
            return "SubjectData(subjectName='$subjectName', subjectId=$subjectId)"
        }


    }
}
