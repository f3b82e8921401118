package br.gov.pi.tce.sagres.utils;

import java.util.Collection;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * Base of the screen controllers: one EntityManager per controller and Bean Validation of its
 * entities.
 */
public class ControllerTCE<T> {

    private static Validator validator;
    private EntityManager entityManager;

    public ControllerTCE(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    /**
     * Drops what was not saved: rolls back the open transaction, detaches every record and begins
     * a new transaction.
     */
    public void reiniciarTransacao() {
        if (entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().rollback();
        }
        entityManager.clear();
        entityManager.getTransaction().begin();
    }

    public Collection atualizarLista(Query query) {
        return query.getResultList();
    }

    /**
     * The constraint messages of the entity, one a line, or null when there are none.
     */
    public String validateEntity(T entity) {
        if (validator == null) {
            validator = Validation.buildDefaultValidatorFactory().getValidator();
        }
        Set<ConstraintViolation<T>> violacoes = validator.validate(entity);
        if (violacoes.isEmpty()) {
            return null;
        }
        StringBuilder mensagens = new StringBuilder();
        for (ConstraintViolation<T> violacao : violacoes) {
            mensagens.append(violacao.getMessage()).append("\n");
        }
        return mensagens.toString();
    }
}
