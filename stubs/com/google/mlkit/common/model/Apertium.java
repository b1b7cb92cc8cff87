// Part of the ML Kit stand-ins (no ML Kit class): runs Debian's apertium command, which does the translation.
package com.google.mlkit.common.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Apertium {
    private static List<String> modes;

    /** Installed language pairs, as `apertium -l` lists them (e.g. "eng-spa"). */
    public static synchronized List<String> modes() throws IOException, InterruptedException {
        if (modes == null) {
            List<String> list = new ArrayList<>();
            for (String line : run("", "apertium", "-l").split("\n")) {
                if (!line.trim().isEmpty()) list.add(line.trim());
            }
            modes = list;
        }
        return modes;
    }

    /** Translates text with one installed mode; -u drops Apertium's unknown-word marks. */
    public static String translate(String mode, String text) throws IOException, InterruptedException {
        return run(text, "apertium", "-u", mode).trim();
    }

    private static String run(String input, String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream stdin = process.getOutputStream()) {
            stdin.write(input.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stdout = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = stdout.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        String output = out.toString("UTF-8");
        if (process.waitFor() != 0) throw new IOException(String.join(" ", command) + ": " + output);
        return output;
    }
}
