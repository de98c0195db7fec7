/*
 * Exposes an audio recording time limit and a sample rate as read-only integers.
 */
package o;

public interface AudioRecorderSettings extends MasterKey$KeyScheme {

    public interface Builder extends MasterKey$KeyScheme.read<Builder> {
    }

    int getAudioRecordingTimeLimit();

    int getRecordingSampleRate();
}
