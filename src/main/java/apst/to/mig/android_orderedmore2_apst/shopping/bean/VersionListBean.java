/*
 * Holds the version history as data, each entry with a list of notes, each note a single text.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Version history with the notes of each version. Serializable because the notes screen
 * receives it through a Bundle.
 */
public class VersionListBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each nested level implements Serializable too: Java serialization writes the whole object
     * graph, and one non-serializable element would make writing the outer object fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private List<NotesBean> notes;

        public List<NotesBean> getNotes() {
            return notes;
        }

        public void setNotes(List<NotesBean> notes) {
            this.notes = notes;
        }

        public static class NotesBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
