package LanvoLor;

/**
 * Where an archive's extractor asks for what it needs beside the data: an entry's password, and bytes
 * kept by name while the archive is read.
 */
interface OutputTarget
{
    String getPassword(int index);

    void storeBytes(String name, byte[] data);

    byte[] loadBytes(String name);
}
