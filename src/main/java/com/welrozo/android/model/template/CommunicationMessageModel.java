/*
 * Room maps this class to a table, with one column per field and msg_id as the key Room fills in
 * on insert. The other fields hold the template's ids, text, type, medium and roles. Room reads
 * and writes them through the snake_case getters and setters, and no method adds logic.
 */
package com.welrozo.android.model.template;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A message template (title, text, type and roles), a row of the in-memory
 * CommunicationMessageModel table and of the server's template list.
 */
@Entity(tableName = "CommunicationMessageModel")
public class CommunicationMessageModel {

    /**
     * With autoGenerate set, inserting an object whose msg_id is 0 makes the database assign a new
     * id; a nonzero value is used as given and can clash with an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    private int msg_id;

    /**
     * Separate from msg_id; Room stores it as an ordinary column, and with no index declared it is
     * not kept unique.
     */
    private int communication_message_id;

    private String title;

    private String message;

    private String type;

    private String communication_medium;

    private int communication_message_templates_id;

    private String from_role;

    private String to_role;

    public int getMsg_id() {
        return msg_id;
    }

    /**
     * Room uses these accessors to map the private fields to columns, so renaming a field or its
     * getter and setter changes how its column is mapped.
     */
    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public int getCommunication_message_id() {
        return communication_message_id;
    }

    public void setCommunication_message_id(int communication_message_id) {
        this.communication_message_id = communication_message_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommunication_medium() {
        return communication_medium;
    }

    public void setCommunication_medium(String communication_medium) {
        this.communication_medium = communication_medium;
    }

    public int getCommunication_message_templates_id() {
        return communication_message_templates_id;
    }

    public void setCommunication_message_templates_id(int communication_message_templates_id) {
        this.communication_message_templates_id = communication_message_templates_id;
    }

    public String getFrom_role() {
        return from_role;
    }

    public void setFrom_role(String from_role) {
        this.from_role = from_role;
    }

    public String getTo_role() {
        return to_role;
    }

    public void setTo_role(String to_role) {
        this.to_role = to_role;
    }
}
