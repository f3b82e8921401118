/*
 * Loads configuracao.properties from the working folder once, in the constructor, and answers each
 * setting by its key. A missing or unreadable file makes the constructor throw IOException, and a
 * missing key makes its getter return null. The two parameter maps differ only in their URL and
 * share the driver, user, password and dialect.
 */
package br.gov.pi.tce.sagres.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The settings of the file configuracao.properties at the working folder: the two databases and the
 * support mail.
 */
public class ConfigDB {

    public static final String ARQUIVO = "configuracao.properties";
    private final Properties propriedades = new Properties();

    public ConfigDB() throws IOException {
        try (InputStream entrada = new FileInputStream(ARQUIVO)) {
            propriedades.load(entrada);
        }
    }

    public boolean isBancoEmbutido() {
        // Boolean.parseBoolean gives true only for "true", in any case; a missing key or any other
        // text gives false.
        return Boolean.parseBoolean(propriedades.getProperty("banco.embutido"));
    }

    public String getUsuario() {
        return propriedades.getProperty("banco.usuario");
    }

    public String getSenha() {
        return propriedades.getProperty("banco.senha");
    }

    public String getSmtpHost() {
        return propriedades.getProperty("email.smtp.host");
    }

    public String getSmtpPorta() {
        return propriedades.getProperty("email.smtp.porta");
    }

    public String getEmailSuporte() {
        return propriedades.getProperty("email.suporte");
    }

    public Map<String, String> getParametrosBancoPrincipal() {
        return parametros(propriedades.getProperty("banco.principal.url"));
    }

    public Map<String, String> getParametrosBancoUG() {
        return parametros(propriedades.getProperty("banco.ug.url"));
    }

    /**
     * Builds Hibernate connection properties; for example, banco.ug.url goes to
     * hibernate.connection.url. Each call builds a new map, so a caller's changes do not reach
     * other callers.
     */
    private Map<String, String> parametros(String url) {
        Map<String, String> parametros = new HashMap<String, String>();
        parametros.put("hibernate.connection.url", url);
        parametros.put("hibernate.connection.driver_class", propriedades.getProperty("banco.driver"));
        parametros.put("hibernate.connection.username", getUsuario());
        parametros.put("hibernate.connection.password", getSenha());
        parametros.put("hibernate.dialect", propriedades.getProperty("banco.dialeto"));
        return parametros;
    }
}
