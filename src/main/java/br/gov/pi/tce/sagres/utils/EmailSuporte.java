/*
 * Builds a JavaMail session from the SMTP host and port in Login.configDB, puts the stack trace of
 * the error below the place it came from, and sends it with the support address as both sender and
 * recipient. Every Exception inside, including one from missing settings, is caught and logged, so
 * none escapes logSistema.
 */
package br.gov.pi.tce.sagres.utils;

import br.gov.pe.tce.sagres.gui.Login;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

/**
 * Mails a system error to the support address over the SMTP server of the settings. A failure to
 * send is only logged.
 */
public class EmailSuporte {

    private static final Logger log = Logger.getLogger(EmailSuporte.class);
    private final String unidadeGestora;

    public EmailSuporte(String unidadeGestora) {
        this.unidadeGestora = unidadeGestora;
    }

    public void logSistema(String local, Throwable erro) {
        try {
            Properties propriedades = new Properties();
            propriedades.put("mail.smtp.host", Login.configDB.getSmtpHost());
            propriedades.put("mail.smtp.port", Login.configDB.getSmtpPorta());
            // Both timeouts are 5000 milliseconds, so an unreachable server blocks the calling
            // thread for about five seconds instead of indefinitely.
            propriedades.put("mail.smtp.connectiontimeout", "5000");
            propriedades.put("mail.smtp.timeout", "5000");
            StringWriter pilha = new StringWriter();
            erro.printStackTrace(new PrintWriter(pilha));
            MimeMessage mensagem = new MimeMessage(Session.getInstance(propriedades));
            mensagem.setFrom(new InternetAddress(Login.configDB.getEmailSuporte()));
            mensagem.setRecipient(Message.RecipientType.TO, new InternetAddress(Login.configDB.getEmailSuporte()));
            mensagem.setSubject("Erro no sistema - " + unidadeGestora, "UTF-8");
            // The body is the place, a blank line, then the full stack trace.
            mensagem.setText(local + "\n\n" + pilha, "UTF-8");
            Transport.send(mensagem);
        } catch (Exception e) {
            log.error("Não foi possível enviar o erro ao suporte.", e);
        }
    }
}
