/*
 * Data holder linking a subject to a class, with a subject name and type, a selection flag, and
 * two fields that Jackson leaves out of JSON.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ClassSubject {

        private int classId  = 0;
        private int classSubjectId  = 0;
        /**
         * The field name is capitalised, but Jackson takes the property name from the accessors as
         * subjectName, since it does not detect a private field on its own.
         */
        private String SubjectName  = "";
        private String subjectType  = "";
        /**
         * Exposed through isSelected() and setSelected(), so Jackson reads and writes this flag
         * under the key selected rather than isSelected.
         */
        private boolean isSelected  = false;

        /**
         * Ignored by Jackson in both directions, like updatedBy below, so both values stay local
         * to the in-memory object.
         */
        @JsonIgnore
        private String isEdited = "";
        @JsonIgnore
        private int updatedBy = 0;

        public int getClassId() {
                return classId;
        }

        public void setClassId(int classId) {
                this.classId = classId;
        }

        public int getClassSubjectId() {
                return classSubjectId;
        }

        public void setClassSubjectId(int classSubjectId) {
                this.classSubjectId = classSubjectId;
        }

        public String getSubjectName() {
                return SubjectName;
        }

        public void setSubjectName(String subjectName) {
                SubjectName = subjectName;
        }

        public String getSubjectType() {
                return subjectType;
        }

        public void setSubjectType(String subjectType) {
                this.subjectType = subjectType;
        }

        public String getIsEdited() {
                return isEdited;
        }

        public void setIsEdited(String isEdited) {
                this.isEdited = isEdited;
        }

        public int getUpdatedBy() {
                return updatedBy;
        }

        public void setUpdatedBy(int updatedBy) {
                this.updatedBy = updatedBy;
        }

        public boolean isSelected() {
                return isSelected;
        }

        public void setSelected(boolean selected) {
                isSelected = selected;
        }
}
