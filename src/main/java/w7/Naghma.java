/*
 * Plain holder that NaghmaRepository.load fills from each file's name.
 */
package w7;

/**
 * A downloaded naghma: its title and its file in filesDir/Naghmay.
 */
public final class Naghma {
    public String title;
    public String fileName;
}
